/*
 * Sends one caller-built parameter table to the server and reports the reply entry whose cmd
 * matches the requested one. requestCommand wraps the table in a one-element list and runs it
 * through HttpRequester with an anonymous task that always reports SdkConstants.CHANNEL_ID. It
 * then passes a CommandResponse tagged with the cmd to the callback's onResult.
 * CommandResponseParser.parse fills a CommandResponse from the reply JSON. Failures are reported
 * through the response's message rather than by returning null.
 */
package com.elbeto.sdk.request;

import com.elbeto.sdk.core.config.SdkConstants;
import com.elbeto.sdk.http.HttpRequester;
import com.elbeto.sdk.http.ResponseCallback;
import com.elbeto.sdk.union.base.BaseRequestTask;
import com.elbeto.sdk.union.base.BaseResponse;
import com.elbeto.sdk.union.base.ResponseParser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandRequest {

    /**
     * 命令请求
     *
     * @return CommandResponse
     * @see CommandResponse
     */
    public CommandResponse requestCommand(final int cmd, Hashtable<String, Object> params) {
        // Created before the params check, so even a rejected call returns a non-null response
        // that carries the cmd.
        CommandResponse cmdResponse = new CommandResponse();
        cmdResponse.setCmd(cmd);

        // A null or empty table stops here with only the message set, and no request is sent.
        if (params == null || params.isEmpty()) {
            cmdResponse.setMsg("params cannot be null。");
            return cmdResponse;
        }

        List<Hashtable<String, Object>> paramsList = new ArrayList<Hashtable<String, Object>>();
        paramsList.add(params);

        BaseRequestTask task = new BaseRequestTask() {
            @Override
            public String getChannelId() {
                return SdkConstants.CHANNEL_ID;
            }
        };

        ResponseCallback callback = new CommandResponseParser(cmd);

        task.setParams(paramsList);
        try {
            HttpRequester.request(task, callback);
            // Runs only when request returns normally; if request throws, this is skipped and the
            // exception message becomes the response message.
            callback.onResult(cmdResponse);
        } catch (Exception e) {
            e.printStackTrace();
            cmdResponse.setMsg(e.getMessage());
        }

        return cmdResponse;
    }

    static class CommandResponseParser extends ResponseParser<CommandResponse> {
        private final int cmd;

        public CommandResponseParser(int cmd) {
            this.cmd = cmd;
        }

        @Override
        protected void parse(CommandResponse cmdResponse, String json) {
            try {
                JSONArray cmdsJSONArray = new JSONArray(json);

                int len = cmdsJSONArray.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject cmdJSONObject = cmdsJSONArray.getJSONObject(i);
                    // The local cmd shadows the field, so the match below uses this.cmd. Every
                    // entry needs cmd, code and message; a missing one throws before the check,
                    // ends the scan and puts the exception message in the response.
                    int cmd = cmdJSONObject.getInt("cmd");
                    int code = cmdJSONObject.getInt("code");
                    String message = cmdJSONObject.getString("message");
                    // Example: for the reply [{"cmd":7,"code":1,"message":"ok"}] and cmd 7, data
                    // becomes that object's JSON text, success is true and the message is ok. If
                    // no entry matches, the response is left as it was.
                    if (cmd == this.cmd) {
                        cmdResponse.setData(cmdJSONObject.toString());
                        cmdResponse.setSuccess(code == 1);
                        cmdResponse.setMsg(message);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                cmdResponse.setMsg(e.getMessage());
            }
        }
    }

    public static class CommandResponse extends BaseResponse {
        private int cmd;
        private String data;

        public int getCmd() {
            return cmd;
        }

        public String getData() {
            return data;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}

/*
 * Runs each union request class (notice, pay, role report, command and common) against the union
 * server that StandIns starts. It checks a parsed success, the server's error answers, a
 * maintenance answer and the results once the HTTP server is stopped. All steps share that
 * server's state, so their order matters: the second order with app order id a-1 fails only
 * because the first one was accepted.
 */
package com.elbeto.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elbeto.sdk.union.bridge.AbsSDKPlugin;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class UnionRequestsTest {
    /**
     * Builds the parameter table for CommandRequest and CommonRequest, holding only the command
     * number under the key cmd.
     */
    private static Hashtable<String, Object> cmd(int cmd) {
        Hashtable<String, Object> p = new Hashtable<>();
        p.put("cmd", cmd);
        return p;
    }

    /**
     * Places an order for user u1, app 7, amount 6.00, with a fixed server and role; only the app
     * order id varies, so repeating an id gives a duplicate.
     */
    private static AbsSDKPlugin.PayResponse pay(String appOrderId) {
        return new PayRequest().requestPay("u1", 7, new BigDecimal("6.00"), appOrderId, "s1", "r1", "角色", "x", "{}", -1, 0, 0);
    }

    @Test
    public void eachRequestParsedWithErrorAnswerAndServerDown() throws Exception {
        StandIns standIns = new StandIns();
        UnionServer union = standIns.union;
        // Three notices are queued, and the asserts below read msgtype 1 as announcement, msgtype
        // 2 as update and msgtype 3 (isforce 1) as forceUpdate.
        union.addNotice(new JSONObject("{msgtype:'1',showtype:1,title:'公告',content:'欢迎'}"));
        String update = "showtype:2,title:'更新',content:'新版',name:'g',filesize:1,filehash:'h',versioncode:'2',"
                + "versionname:'1.1',packagename:'com.jz.h5game',downloadurl:'http://d/g.apk',icon:'',acttype:0";
        union.addNotice(new JSONObject("{msgtype:'2'," + update + "}"));
        union.addNotice(new JSONObject("{msgtype:'3',isforce:1," + update + "}"));

        NoticeRequest.NoticeResponse notices = new NoticeRequest().requestNotices();
        assertTrue(notices.isSuccess());
        assertEquals("欢迎", notices.announcement.content);
        assertEquals("http://d/g.apk", notices.update.downloadUrl);
        assertEquals(1, notices.forceUpdate.isForce);

        AbsSDKPlugin.PayResponse order = pay("a-1");
        assertTrue(order.isSuccess());
        assertTrue(order.getPayData().endsWith("/union/pay?orderid=" + order.getOrderId()));
        order = pay("a-1");
        assertFalse(order.isSuccess());
        // The server refuses a repeated app order id with the message 订单号重复 (duplicate order
        // number).
        assertEquals("订单号重复", order.getRespMsg());
        // a role without a name and no pass-through data still orders
        assertTrue(new PayRequest().requestPay("u1", 7, new BigDecimal("6.00"), "a-3", "s1", "r1", null, null, null, -1, 0, 0).isSuccess());

        RoleReportRequest roles = new RoleReportRequest();
        assertTrue(roles.reportRole("u1", "n", "r1", "角色", "3", "s1", "一服", "", "", 1).isSuccess());
        assertEquals("角色信息不完整", roles.reportRole(null, null, "r1", "角色", "3", "s1", "一服", "", "", 1).getRespMsg());

        CommandRequest.CommandResponse unknown = new CommandRequest().requestCommand(999, cmd(999));
        assertFalse(unknown.isSuccess());
        assertEquals("未知命令 999", unknown.getRespMsg());
        // CommonRequest hands back the raw payload, and for command 999 sent with id 5 the test
        // only needs code 0 somewhere in it.
        assertTrue(new CommonRequest().request("5", cmd(999)).getPayload().contains("\"code\":0"));

        // After this, the notice request fails and carries the maintenance text as its message.
        union.setMaintenance("维护中");
        notices = new NoticeRequest().requestNotices();
        assertFalse(notices.isSuccess());
        assertEquals("维护中", notices.getRespMsg());

        // With the HTTP server stopped, the notice, pay, role and common requests each give null
        // rather than a failed response, while CommandRequest still returns a response that
        // reports failure.
        standIns.http.stop(0);
        assertNull(new NoticeRequest().requestNotices());
        assertNull(pay("a-2"));
        assertNull(roles.reportRole("u1", "n", "r1", "角色", "3", "s1", "一服", "", "", 1));
        assertNull(new CommonRequest().request(cmd(1001)));
        assertFalse(new CommandRequest().requestCommand(999, cmd(999)).isSuccess());
    }
}

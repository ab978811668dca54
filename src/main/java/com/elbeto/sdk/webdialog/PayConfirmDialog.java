/*
 * Web page fragment shown inside the payment dialog. Tapping the close button, or pressing back
 * when the page has no history left, asks whether the payment is finished. The answer is reported
 * as paid or unpaid through PayResult, and the owning container is then closed. Dismissing the
 * prompt without choosing reports nothing and leaves the page open.
 */
package com.elbeto.sdk.webdialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.elbeto.sdk.core.main.PayResult;
import com.elbeto.sdk.core.util.Res;
import com.elbeto.sdk.core.web.WebFragment;

public class PayConfirmDialog extends WebFragment {
	public static PayConfirmDialog newInstance(Bundle args) {
		PayConfirmDialog fragment = new PayConfirmDialog();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	public void onResume() {
		super.onResume();
		if (getWebView() != null) {
			// resumeTimers restarts timers for all WebViews in the app, not only this one.
			getWebView().resumeTimers();
		}
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View fview = view.findViewById(Res.Id.btnClose);
		// Layouts without a close button skip the prompt wiring.
		if (fview != null) {
			fview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					new AlertDialog.Builder(getActivity()).setMessage("是否已完成支付？")
							.setPositiveButton("已支付", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									PayResult.notifyPaid();
									getContainer().getOwner().close();
								}
							}).setNegativeButton("未支付", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									PayResult.notifyUnpaid();
									getContainer().getOwner().close();
								}
							}).create().show();
				}
			});
		}
		return;
	}

	@Override
	public boolean onBackPressed() {
		// Back first walks the page's history. The payment prompt appears only when there is no
		// view or nothing to go back to.
		if (getWebView() == null || !getWebView().canGoBack()) {
			new AlertDialog.Builder(getActivity()).setMessage("是否已完成支付？")
					.setPositiveButton("已支付", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							PayResult.notifyPaid();
							getContainer().getOwner().close();
						}
					}).setNegativeButton("未支付", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							PayResult.notifyUnpaid();
							getContainer().getOwner().close();
						}
					}).create().show();
		} else {
			getWebView().goBack();
		}
		// Returning true in every case means back is always consumed here and never closes the
		// container directly.
		return true;
	}
}

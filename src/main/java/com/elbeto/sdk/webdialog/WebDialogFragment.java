/*
 * Dialog that shows a payment web page. It stores the URL in its arguments under "EXTRA_WEB_URL"
 * and hands the whole bundle to PayConfirmDialog as its content fragment.
 */
package com.elbeto.sdk.webdialog;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;

import com.elbeto.sdk.core.ui.frame.BaseContentFragment;
import com.elbeto.sdk.core.ui.frame.BaseDialogFragment;

public class WebDialogFragment extends BaseDialogFragment {
	public static WebDialogFragment newInstance(String url) {
		WebDialogFragment f = new WebDialogFragment();
		Bundle args = new Bundle();
		args.putString("EXTRA_WEB_URL", url);
		f.setArguments(args);
		return f;
	}

	@Override
	protected BaseContentFragment createContentFragment() {
		return PayConfirmDialog.newInstance(getArguments());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		// Taps outside the dialog cannot dismiss it.
		d.setCanceledOnTouchOutside(false);
		return d;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// An existing fragment with the same tag is removed first, so showing again replaces it
		// instead of stacking a second dialog. commitAllowingStateLoss keeps the removal from
		// throwing after state has been saved.
		if (manager != null && manager.findFragmentByTag(tag) != null) {
			manager.beginTransaction()
					.remove(manager.findFragmentByTag(tag))
					.commitAllowingStateLoss();
		}
		super.show(manager, tag);
	}
}

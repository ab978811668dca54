/*
 * Base for content hosted in BaseDialogFragment. getContainer needs the parent fragment to be a
 * DialogFragment whose dialog is a ContentDialog, otherwise the casts fail.
 */
package com.elbeto.sdk.core.ui.frame;

import android.app.DialogFragment;
import android.app.Fragment;

/**
 * BaseDialogFragment 中显示的内容
 */
public class BaseContentFragment extends Fragment {
	public BaseDialogFragment.ContentDialog getContainer() {
		return (BaseDialogFragment.ContentDialog) ((DialogFragment) getParentFragment()).getDialog();
	}

	/** @return true 表示已处理返回键 */
	public boolean onBackPressed() {
		return false;
	}
}

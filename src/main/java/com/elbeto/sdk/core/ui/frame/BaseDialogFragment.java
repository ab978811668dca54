/*
 * Dialog fragment that hosts one BaseContentFragment. onCreateDialog supplies a ContentDialog,
 * onCreateView returns an empty frame with a generated id, and onViewCreated places the subclass's
 * content fragment into that frame. Back presses reach the content first. They fall through to
 * normal dialog handling when the content returns false or no content exists yet.
 */
package com.elbeto.sdk.core.ui.frame;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 对话框: 内容由 createContentFragment() 给出的 BaseContentFragment 显示, 返回键先交给内容处理
 */
public abstract class BaseDialogFragment extends DialogFragment {
	/**
	 * Generated per instance, so the container id does not collide with other views.
	 */
	private final int containerId = View.generateViewId();
	private BaseContentFragment content;

	protected abstract BaseContentFragment createContentFragment();

	/** 装着内容的对话框 */
	public class ContentDialog extends Dialog {
		public ContentDialog() {
			super(getActivity(), getTheme());
		}

		public BaseDialogFragment getOwner() {
			return BaseDialogFragment.this;
		}

		@Override
		public void onBackPressed() {
			if (content == null || !content.onBackPressed()) {
				super.onBackPressed();
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new ContentDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frame = new FrameLayout(getActivity());
		frame.setId(containerId);
		return frame;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		content = createContentFragment();
		// replace swaps out any fragment already in the container, so a recreated view does not
		// stack a second copy.
		getChildFragmentManager().beginTransaction().replace(containerId, content).commit();
	}

	public void close() {
		// Allows dismissal even after state has been saved, when a plain dismiss would throw.
		dismissAllowingStateLoss();
	}
}

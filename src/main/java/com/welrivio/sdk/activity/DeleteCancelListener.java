/*
 * Closes the delete confirmation dialog without changing anything. It is the negative button that
 * ItemClickListener pairs with DeleteConfirmListener.
 */
package com.welrivio.sdk.activity;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final ItemClickListener parentListener;

	DeleteCancelListener(ItemClickListener itemclicklistener) {
		parentListener = itemclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}

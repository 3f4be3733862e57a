/*
 * Shows a modal information dialog built from a custom layout, with the app name as its title, the
 * given message and an OK label that dismisses it.
 */
package com.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvirex.R;

public class Util {

	static AlertDialog alertDialog;

	public static void informationDialog(Context context, String message) {
		System.out.println("Dialog called.");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View alertDialogView = LayoutInflater.from(context).inflate(R.layout.information_dialog_layout, null);

		final TextView title = (TextView) alertDialogView.findViewById(R.id.title_tv);
		TextView msg = (TextView) alertDialogView.findViewById(R.id.msg_tv);
		TextView ok = (TextView) alertDialogView.findViewById(R.id.ok_tv);

		title.setText(context.getResources().getString(R.string.app_name));

		msg.setText(message);
		ok.setText("OK");
		builder.setView(alertDialogView);
		// Because the dialog is not cancelable, back and outside touches do not dismiss it, and
		// only the OK view's listener closes it.
		builder.setCancelable(false);
		final AlertDialog dialog = builder.show();
		// The transparent window background lets only the inflated layout's own drawing show,
		// without the default dialog frame behind it.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				dialog.cancel();
			}
		});
		dialog.show();

	}

}

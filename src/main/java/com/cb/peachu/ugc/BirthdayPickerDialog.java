/*
 * Shows a bottom-sheet date picker and, on confirm, turns the chosen date into a birthday on the
 * profile activity. The confirm handler closes the dialog first, then works only if a listener has
 * been set; that listener must be a ProfileActivity.BirthdaySetCallback, because it is cast to one
 * to reach the activity and its current year. A year at or after that current year is rejected
 * with a toast. Otherwise the year, a zero-padded year-month-day string and a derived age are
 * stored before the activity is asked to update the profile.
 */
package com.cb.peachu.ugc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ycuwq.datepicker.date.DatePicker;

import app.prefs.UserSession;

import toast.ToastHelper;

import display.ColorUtils;

public final class BirthdayPickerDialog extends Dialog {
    /**
     * Taken from the window service in the constructor, so it exists before onCreate uses its
     * width to size the window.
     */
    public final Display display;

    /**
     * Stays null unless a caller assigns it; while null, confirming only closes the dialog.
     */
    public OnBirthdaySetListener listener;

    /**
     * Declares no methods; the confirm handler reaches its data only by casting to
     * ProfileActivity.BirthdaySetCallback.
     */
    public interface OnBirthdaySetListener {
    }

    public BirthdayPickerDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogAnimStyle);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_layout);

        DatePicker datePicker = findViewById(R.id.datePicker1);
        datePicker.setHalfVisibleItemCount(1);
        // A colour of 0 is fully transparent ARGB, so the picker background and the selection
        // curtain show nothing.
        datePicker.setBackgroundColor(0);
        datePicker.setCurtainBorderColor(0);
        datePicker.setCurtainColor(0);

        datePicker.setSelectedItemTextColor(ContextCompat.getColor(getContext(), R.color.black1));
        datePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black4));
        datePicker.setItemHeightSpace(ColorUtils.dp2px(getContext(), 20));
        datePicker.setBackgroundColor(0);

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // dialog 关闭
                dismiss();

                if (listener != null) {
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth();
                    int day = datePicker.getDay();
                    ProfileActivity.BirthdaySetCallback callback = (ProfileActivity.BirthdaySetCallback) listener;
                    // The current year itself is rejected as well as later ones, so only years
                    // strictly before it reach the profile.
                    if (year >= callback.currentYear) {
                        ToastHelper.getInstance().showRes(R.string.date_error);
                    } else {
                        callback.activity.selectYear = year;
                        // 月、日不足两位时补 0
                        StringBuilder builder = new StringBuilder();
                        // Pads single-digit months: month 3 becomes "03", while month 11 stays
                        // "11".
                        if (month < 10) {
                            builder.append("0");
                            builder.append(month);
                        } else {
                            builder.append(month);
                            builder.append("");
                        }
                        String monthText = builder.toString();
                        String dayText = day < 10 ? "0" + day : day + "";
                        callback.activity.birthday = String.format("%s-%s-%s", year, monthText, dayText);
                        // Age counts the current year as well: a year 10 before currentYear stores
                        // an age of 11.
                        UserSession.getInstance().setUserAge(callback.currentYear - year + 1);
                        callback.activity.updateProfile(4);
                    }
                }
            }
        });

        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });

        // Stretches the window to the full display width and pins it to the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


}

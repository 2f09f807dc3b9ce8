/*
 * Date dialog fragment that requires its host to implement TimeChoosed, checked in onAttach. It
 * opens on today's date and turns the picked day back into a Calendar instant for the callback.
 */
package com.dw.onlyenough.dialogfragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker; the chosen day goes to the host activity's choosedBack as epoch millis.
 */
public class DayDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private TimeChoosed timeChoosed;

    public static DayDialogFragment newInstance() {
        return new DayDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TimeChoosed) {
            timeChoosed = (TimeChoosed) context;
        } else {
            // Failing at attach time means onDateSet never has to handle a null listener.
            throw new RuntimeException("context not implements TimeChoosed");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based, as DatePickerDialog's month argument is, so no adjustment is
        // needed either here or in onDateSet.
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // set(year, month, day) changes only the date fields, so the fresh Calendar keeps the
        // current time of day. Picking the 5th at 14:30 gives the 5th at 14:30, not midnight.
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        timeChoosed.choosedBack(c.getTimeInMillis());
    }

    public interface TimeChoosed {
        void choosedBack(long timeMillis);
    }
}

// Stands in for CollapseCalendarView of the collapsing calendar (com.wefika.calendar), which no
// registry serves: shows a month, or a week when its title is tapped, and reports the day picked.
package com.wefika.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wefika.calendar.manager.CalendarManager;

import org.joda.time.LocalDate;

import java.util.List;

public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    private final TextView title;
    private final LinearLayout days;
    private CalendarManager manager;
    private OnDateSelect listener;

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = row();
        cell(header, "<").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null && manager.prev()) {
                    populate();
                }
            }
        });
        title = cell(header, "");
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    manager.toggleView();
                    populate();
                }
            }
        });
        cell(header, ">").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null && manager.next()) {
                    populate();
                }
            }
        });
        addView(header);
        LinearLayout weekDays = row();
        for (int i = 1; i <= 7; i++) {
            cell(weekDays, new LocalDate().withDayOfWeek(i).dayOfWeek().getAsShortText());
        }
        addView(weekDays);
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days);
    }

    public void init(CalendarManager manager) {
        this.manager = manager;
        populate();
    }

    public void setListener(OnDateSelect listener) {
        this.listener = listener;
    }

    public LocalDate getSelectedDate() {
        return manager.getSelectedDate();
    }

    private void populate() {
        LocalDate active = manager.getActiveDate();
        title.setText(active.toString("MMMM yyyy"));
        days.removeAllViews();
        List<LocalDate> list = manager.getDays();
        LinearLayout week = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % 7 == 0) {
                week = row();
                days.addView(week);
            }
            final LocalDate date = list.get(i);
            TextView day = cell(week, String.valueOf(date.getDayOfMonth()));
            day.setEnabled(manager.isInRange(date));
            if (date.equals(manager.getSelectedDate())) {
                day.setBackgroundColor(Color.LTGRAY);
            }
            if (manager.getState() == CalendarManager.State.MONTH && date.getMonthOfYear() != active.getMonthOfYear()) {
                day.setAlpha(0.4f);
            }
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (manager.selectDay(date)) {
                        populate();
                        if (listener != null) {
                            listener.onDateSelected(date);
                        }
                    }
                }
            });
        }
    }

    private LinearLayout row() {
        return new LinearLayout(getContext());
    }

    private TextView cell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}

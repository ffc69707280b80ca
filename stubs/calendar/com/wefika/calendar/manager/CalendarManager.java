// Stands in for CalendarManager of the collapsing calendar (com.wefika.calendar), which no registry
// serves: the picked date, and the month or week shown, kept between a first and a last date.
package com.wefika.calendar.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarManager {

    public enum State { MONTH, WEEK }

    private LocalDate selected;
    private LocalDate active;
    private State state;
    private final LocalDate minDate;
    private final LocalDate maxDate;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.active = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public LocalDate getSelectedDate() {
        return selected;
    }

    /** A date in the month or week shown. */
    public LocalDate getActiveDate() {
        return active;
    }

    public State getState() {
        return state;
    }

    public boolean isInRange(LocalDate date) {
        return !date.isBefore(minDate) && !date.isAfter(maxDate);
    }

    public boolean selectDay(LocalDate date) {
        if (!isInRange(date)) {
            return false;
        }
        selected = date;
        active = date;
        return true;
    }

    /** Switches between the month and the week of the picked date. */
    public void toggleView() {
        state = state == State.MONTH ? State.WEEK : State.MONTH;
        active = selected;
    }

    public boolean next() {
        LocalDate date = state == State.MONTH ? active.plusMonths(1) : active.plusWeeks(1);
        if (first(date).isAfter(maxDate)) {
            return false;
        }
        active = date;
        return true;
    }

    public boolean prev() {
        LocalDate date = state == State.MONTH ? active.minusMonths(1) : active.minusWeeks(1);
        if (last(date).isBefore(minDate)) {
            return false;
        }
        active = date;
        return true;
    }

    /** The days shown, whole weeks from Monday. */
    public List<LocalDate> getDays() {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = first(active); !day.isAfter(last(active)); day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }

    private LocalDate first(LocalDate date) {
        return (state == State.MONTH ? date.withDayOfMonth(1) : date).withDayOfWeek(DateTimeConstants.MONDAY);
    }

    private LocalDate last(LocalDate date) {
        return state == State.MONTH ? date.dayOfMonth().withMaximumValue().withDayOfWeek(DateTimeConstants.SUNDAY)
                : first(date).plusDays(6);
    }
}

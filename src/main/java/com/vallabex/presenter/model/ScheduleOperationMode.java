package com.vallabex.presenter.model;

public enum ScheduleOperationMode {
    /**
     * This means that the user is trying to insert a brand-new schedule
     */
    INSERT(0),
    /**
     * This means that the user is trying to modify an older schedule
     */
    MODIFY(1);

    /**
     * This is separate from Enum.ordinal(), though both give 0 for INSERT and 1 for MODIFY.
     */
    private final int ordinal;

    ScheduleOperationMode(int ordinal) {
        this.ordinal = ordinal;
    }
}

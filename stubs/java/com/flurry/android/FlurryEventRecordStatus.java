package com.flurry.android;

/** Stand-in for the analytics service's event status. */
public enum FlurryEventRecordStatus {
    kFlurryEventFailed,
    kFlurryEventRecorded
}

/*
 * Wraps a list of activities, reusing ActivityDetail.ActivityBeen for each entry.
 */
package com.almera.dms.model.response;

import java.util.List;

public class ActivityList extends Result {
    public List<ActivityDetail.ActivityBeen> activity;

}

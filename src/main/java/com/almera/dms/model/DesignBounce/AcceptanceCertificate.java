/*
 * An acceptance record with check picture, time, names and phase, plus an approval history that
 * reuses DesignDetail.ApproveLog.
 */
package com.almera.dms.model.DesignBounce;

import com.almera.dms.model.response.Result;

import java.util.List;

public class AcceptanceCertificate extends Result {

    public String check_pic;

    public String check_pic_old;

    public String check_time;

    public String designer_name;

    public String user_name;

    public String phase_type_name;

    public String manager_name;

    public String phase_type;

    /**
     * ApproveLog is non-static, so each element belongs to a DesignDetail instance.
     */
    public List<DesignDetail.ApproveLog> arr_approve_log;
}

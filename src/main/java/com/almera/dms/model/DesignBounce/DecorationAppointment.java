/*
 * An appointment list with a can_assign flag, Appointment entries and an arr_status map;
 * Appointment is static and Serializable, so it can be created and passed on its own.
 */
package com.almera.dms.model.DesignBounce;

import com.almera.dms.model.response.Result;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DecorationAppointment extends Result {

    /**
     * Held as a string, unlike the int can_* flags in DecorationResult.
     */
    public String can_assign;

    public List<Appointment> appointment;

    public Map<String, String> arr_status;

    public static class Appointment implements Serializable {
        public String appointment_id;
        public String name;
        public String phone;
        public String address;
        public String house_type;
        public String user_id;
        public String designer_id;
        public String assigner;
        public String assigner_name;
        public String house_area;
        public String house_style;
        public String shop_name;
        public String remark;
        public String status;
        public String status_name;
        public String apply_time;
        public String designer_name;
    }

}

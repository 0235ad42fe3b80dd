/*
 * Gson fills appointment by that exact JSON name. Each row is a flat set of strings, with status
 * as a code and status_name as its label, and every field must stay serializable for the intent
 * extra.
 */
package com.almera.dms.model.TestSite;

import com.almera.dms.model.response.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Paged site-survey appointments. Same row shape as DesignBounce.DecorationAppointment.Appointment,
 * which cannot be extended here because it is a non-static inner class.
 */
public class AppointmentResult extends Result {
    public List<Appointment> appointment;

    /** Serializable: passed to the detail screen as an intent extra. */
    public static class Appointment implements Serializable {
        public String appointment_id;
        public String name;
        public String phone;
        public String address;
        public String apply_time;
        public String status;
        public String status_name;
    }
}

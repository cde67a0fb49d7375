/*
 * Describes one repeat rule for a firmware policy: its type, a recurrence value, the weekly and
 * monthly repeat settings and an optional end date. The defaults give a new rule type "1" and
 * recurrenceValue 1, while weeklyRepeatsOn and endsOnDate stay null until set.
 */
package com.android.netgeargenie.data.model.local;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FwPolicyRecurrenceModel implements Serializable {

        private Date endsOnDate;
        /**
         * Unlike the API RecurrenceModel, which keeps monthlyRepeatsOn as a String and starts its
         * value at 0, here monthlyRepeatsOn is an int and recurrenceValue starts at 1.
         */
        private int monthlyRepeatsOn = 1;
        private long recurrenceValue = 1L;
        private String type = "1";
        private List<String> weeklyRepeatsOn;

        public FwPolicyRecurrenceModel() {
        }

        public Date getEndsOnDate() {
            return this.endsOnDate;
        }

        public int getMonthlyRepeatsOn() {
            return this.monthlyRepeatsOn;
        }

        public long getRecurrenceValue() {
            return this.recurrenceValue;
        }

        public String getType() {
            return this.type;
        }

        public List<String> getWeeklyRepeatsOn() {
            return this.weeklyRepeatsOn;
        }

        public void setEndsOnDate(Date date) {
            this.endsOnDate = date;
        }

        public void setMonthlyRepeatsOn(int monthlyRepeatsOn) {
            this.monthlyRepeatsOn = monthlyRepeatsOn;
        }

        public void setRecurrenceValue(long recurrenceValue) {
            this.recurrenceValue = recurrenceValue;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWeeklyRepeatsOn(List<String> list) {
            this.weeklyRepeatsOn = list;
        }
    }

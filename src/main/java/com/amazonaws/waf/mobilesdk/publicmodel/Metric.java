/*
 * Holds one measurement as a metric name, a numeric value and its unit, all set only by the
 * constructor.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class Metric {
    private Constants.MetricName metricName;
    private double value;
    private Constants.MetricUnit unit;

    public Metric(Constants.MetricName metricName, double value, Constants.MetricUnit unit) {
        this.metricName = metricName;
        this.value = value;
        this.unit = unit;
    }
}

// Stand-in for Cling (org.fourthline.cling, not served here): a device this app would host (none).
package org.fourthline.cling.model.meta;

public class LocalDevice {
}

package netgear.support.com.support_sdk.response;

import java.io.Serializable;

/** The "data" block of this answer; its callers read only the meta block. */
public class Sp_ProductRegisterData implements Serializable {
}

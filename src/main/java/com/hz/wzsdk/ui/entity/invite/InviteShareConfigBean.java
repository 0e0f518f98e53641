package com.hz.wzsdk.ui.entity.invite;

/**
 * The share settings of the invite activity, as InviteView receives them; no page reads a field
 * of it.
 */
public class InviteShareConfigBean {
}

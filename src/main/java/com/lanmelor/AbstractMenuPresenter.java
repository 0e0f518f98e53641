/*
 * Abstract base type that adds no members to the AdSource contract.
 */
package com.lanmelor;

public abstract class AbstractMenuPresenter implements AdSource {
}

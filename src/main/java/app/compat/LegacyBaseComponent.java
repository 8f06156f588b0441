/*
 * Deprecated subclass of BaseComponent that adds no members or behaviour.
 */
package app.compat;

import base.BaseComponent;

@Deprecated
public class LegacyBaseComponent extends BaseComponent {}

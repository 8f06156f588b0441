/*
 * Deprecated subclass of BaseService that adds no members or behaviour.
 */
package app.compat;

import services.BaseService;

@Deprecated
public class LegacyBaseService extends BaseService {}

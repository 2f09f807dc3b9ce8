/*
 * Three outcomes a permission lookup can report, visible only within this package.
 */
package com.dw.onlyenough.hyphenate.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}

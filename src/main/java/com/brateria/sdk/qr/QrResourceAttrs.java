/*
 * Empty final class that declares no members and holds no IDs.
 */
package com.brateria.sdk.qr;

public final class QrResourceAttrs {
}

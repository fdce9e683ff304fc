/*
 * Defines a single TelemetryKind constant and a values array holding only it.
 */
package app.telemetry;

import feature.TelemetryKind;

public abstract class TelemetryTypes {
    public static final TelemetryKind clientTelemetry = new TelemetryKind("CLIENT_TELEMETRY", -1, 1L, false);
    public static final TelemetryKind[] values = {clientTelemetry};
}

// Stands in for a renamed Play services measurement type that is only checked for null.
package com.google.android.gms.internal.measurement;

public class MeasurementValue {
}

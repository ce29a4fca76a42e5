/*
 * Which sensor source feeds the heading, or none at all.
 */
package com.ixtelix.qiblanewedition.activities.main;

enum QiblaSupport {
  UNSUPPORTED,
  ACCELEROMETER_SUPPORTED,
  ORIENTATION_SUPPORTED
}

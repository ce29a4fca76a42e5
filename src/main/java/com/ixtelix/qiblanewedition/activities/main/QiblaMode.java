/*
 * Which layout the main screen shows: the compass, or the map with a smaller dial.
 */
package com.ixtelix.qiblanewedition.activities.main;

enum QiblaMode {
  MAIN,
  MAP
}

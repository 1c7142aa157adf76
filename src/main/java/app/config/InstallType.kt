/*
 * Names three install kinds: MOBILE_APP_INSTALL, CUSTOM and OTHER.
 */
package app.config

enum class InstallType {
  MOBILE_APP_INSTALL,
  CUSTOM,
  OTHER;

  companion object
}

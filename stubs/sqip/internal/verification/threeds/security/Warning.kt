// Stand-in for the 3-D Secure SDK, which can't be had here: a security warning that it found.
package sqip.internal.verification.threeds.security

class Warning(val id: String, val message: String, val severity: Severity) {
  enum class Severity { LOW, MEDIUM, HIGH }
}

/*
 * Runs a VerifierEventLogger, with its token and server transaction id preset, through each thing
 * it logs, then reads the lines back in order from the SqipEvent log tag. Every kind of error
 * shares one ThreeDSError shape, so error() builds the expected line from just a code and a
 * message. The last test checks that missing values are logged as empty strings and that an empty
 * warning list logs nothing.
 */
package sqip.internal.verification.vendor

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import sqip.BuyerVerificationResult.Error
import sqip.internal.event.EventLogger
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.server.ThreeDsAuthenticateResponse.TransStatus
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent
import sqip.verifybuyer.R

@RunWith(RobolectricTestRunner::class)
class VerifierEventLoggerTest {
  private val resources = RuntimeEnvironment.getApplication().resources
  private val logger = VerifierEventLogger(EventLogger(), resources).apply {
    verificationToken = "vtok:1"
    serverTransactionId = "server-1"
  }

  /** The logged events, with the durations, which depend on the clock, taken out. */
  private fun events() = ShadowLog.getLogsForTag("SqipEvent").map {
    it.msg.replace(Regex("durationMillis=\\d+"), "durationMillis=_")
  }

  /**
   * durationMillis is written as _ to match what events() leaves after masking the clock-dependent
   * value.
   */
  private fun error(code: String, message: String) =
      "ThreeDSError(errorCode=$code, errorMessage=$message, durationMillis=_, verificationToken=vtok:1)"

  @Test
  fun eachStepReachesTheEventLogger() {
    logger.logSecurityWarnings(listOf(Warning("SW02", "emulator", Warning.Severity.HIGH)))
    // The response brings its own server transaction id, server-2, and the logged line shows it in
    // place of the preset server-1, with CHALLENGE_REQUIRED written as C.
    logger.logAuthenticationResponse(
        ThreeDsAuthenticateResponse(TransStatus.CHALLENGE_REQUIRED, "server-2")
    )
    logger.logAuthenticationError(Error(Error.Code.NO_NETWORK, "offline", "ref", "debug"))
    // An exception is logged with its simple class name as the code and its message as the
    // message.
    logger.logException(IllegalStateException("broken"))
    assertEquals(
        listOf(
            "ThreeDSSecurityWarning(id=SW02, message=emulator, severity=HIGH)",
            "ThreeDSAuthenticationRequestCompleted(transactionStatus=C, provider=SQUARE_THREEDS, " +
                "verificationToken=vtok:1, serverTransactionId=server-2)",
            error("NO_NETWORK", "offline"),
            error("IllegalStateException", "broken")
        ), events()
    )
  }

  @Test
  fun eachChallengeOutcomeIsLogged() {
    // As a challenge receiver, the logger gives cancel and timeout fixed codes and resource
    // messages. Protocol and runtime errors keep their own code and description.
    with(logger.asChallengeStatusReceiver()) {
      // The completed line carries the preset server-1, because no authentication response was
      // logged in this test.
      completed(CompletionEvent("sdk-1", "Y"))
      cancelled()
      timedout()
      protocolError(ProtocolErrorEvent("sdk-1", ProtocolErrorEvent.ErrorMessage("203", "bad message")))
      runtimeError(RuntimeErrorEvent("R1", "crashed"))
    }
    assertEquals(
        listOf(
            "ThreeDSChallengeCompleted(transactionStatus=Y, provider=SQUARE_THREEDS, " +
                "verificationToken=vtok:1, serverTransactionId=server-1)",
            error("Canceled", resources.getString(R.string.sqip_verify_challenge_cancelled_message)),
            error("Timed out", resources.getString(R.string.sqip_verify_challenge_timedout_message)),
            error("203", "bad message"),
            error("R1", "crashed")
        ), events()
    )
  }

  @Test
  fun nothingMissingIsLoggedAsNull() {
    // An empty warning list adds no line, which is why only the two errors are expected.
    logger.logSecurityWarnings(emptyList())
    // A null runtime error code is written as an empty code rather than null.
    logger.asChallengeStatusReceiver().runtimeError(RuntimeErrorEvent(null, "crashed"))
    // An exception without a message gives an empty message.
    logger.logException(IllegalStateException())
    assertEquals(listOf(error("", "crashed"), error("IllegalStateException", "")), events())
  }
}

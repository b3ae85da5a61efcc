/*
 * Wraps an Error as a Failure, or a response body as a Success, of NetworkResponse.
 */
package sqip.internal.verification.server

import sqip.BuyerVerificationResult.Error
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse

internal fun <T : ResponseWithErrors> Error.asNetworkResponse() = NetworkResponse.Failure<T>(this)

internal fun <T : ResponseWithErrors> T.asNetworkResponse() = NetworkResponse.Success(this)

package sqip.internal.verification.server;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import kotlin.Metadata;

import retrofit2.Call;

@Metadata(
   mv = {1, 9, 0},
   k = 1,
   d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J)\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u0005\u001a\u00020\u0004H'\u00a2\u0006\u0004\b\b\u0010\tJ3\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\b\b\u0001\u0010\n\u001a\u00020\u00042\b\b\u0001\u0010\f\u001a\u00020\u000b2\b\b\u0001\u0010\u0005\u001a\u00020\u0004H'\u00a2\u0006\u0004\b\r\u0010\u000eJ3\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u00062\b\b\u0001\u0010\n\u001a\u00020\u00042\b\b\u0001\u0010\u0010\u001a\u00020\u000f2\b\b\u0001\u0010\u0005\u001a\u00020\u0004H'\u00a2\u0006\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0014"},
   d2 = {"Lsqip/internal/verification/server/SquareThreeDsService;", "", "Lsqip/internal/verification/server/CreateVerificationRequest;", "createVerificationRequest", "", "speleoId", "Lretrofit2/Call;", "Lsqip/internal/verification/server/VerificationResponse;", "createVerifyBuyerToken", "(Lsqip/internal/verification/server/CreateVerificationRequest;Ljava/lang/String;)Lretrofit2/Call;", "token", "Lsqip/internal/verification/server/UpdateVerificationRequest;", "updateVerificationRequest", "updateVerifyBuyerToken", "(Ljava/lang/String;Lsqip/internal/verification/server/UpdateVerificationRequest;Ljava/lang/String;)Lretrofit2/Call;", "Lsqip/internal/verification/server/ThreeDsAuthenticateRequest;", "authenticateRequest", "Lsqip/internal/verification/server/ThreeDsAuthenticateResponse;", "authenticate", "(Ljava/lang/String;Lsqip/internal/verification/server/ThreeDsAuthenticateRequest;Ljava/lang/String;)Lretrofit2/Call;", "buyer-verification_release"}
)
public interface SquareThreeDsService {
   @POST("/v2/analytics/verifications")
   @NotNull
   Call<VerificationResponse> createVerifyBuyerToken(@Body @NotNull CreateVerificationRequest createVerificationRequest, @Header("X-Speleo-Trace-Id") @NotNull String speleoId);

   @PUT("/v2/analytics/verifications/{token}")
   @NotNull
   Call<VerificationResponse> updateVerifyBuyerToken(@Path("token") @NotNull String token, @Body @NotNull UpdateVerificationRequest updateVerificationRequest, @Header("X-Speleo-Trace-Id") @NotNull String speleoId);

   @PUT("/v2/analytics/verifications/{token}/three-ds-authentication")
   @NotNull
   Call<ThreeDsAuthenticateResponse> authenticate(@Path("token") @NotNull String token, @Body @NotNull ThreeDsAuthenticateRequest authenticateRequest, @Header("X-Speleo-Trace-Id") @NotNull String speleoId);
}

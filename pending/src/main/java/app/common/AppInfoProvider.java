package app.common;

import bootstrap.Bootstrap;

import core.LoggingSdkCore;

import function.Function0;

import logging.RequestHeaders;

import sdk.SdkCore;

import session.Session;

import signing.SigningContext;

import sink.CompositeSink;
import sink.NoopSink;
import sink.Sink;
import sink.TaggedSink;

/**
 * Builds the request headers; the sink behind them depends on the signed and encrypted options.
 */
public final class AppInfoProvider implements Function0 {
   @Override
   public final Object invoke() {
      RequestHeaders.Options options = new RequestHeaders.Options();
      options.serviceName = "com.example.pwm.android";
      options.signed = true;
      options.minPriority = 4;
      options.encrypted = false;
      options.includeMetadata = true;
      SdkCore sdk = Bootstrap.sdk;
      SigningContext signingContext = null;
      LoggingSdkCore core;
      // A session and signing context come only from a LoggingSdkCore. Any other SDK leaves both
      // null, and the signer is built with nulls.
      if (sdk instanceof LoggingSdkCore) {
         core = (LoggingSdkCore)sdk;
      } else {
         core = null;
      }

      Session session;
      if (core == null) {
         session = null;
      } else {
         session = core.getSession();
      }

      if (core != null) {
         signingContext = core.signingContext;
      }

      boolean signed = options.signed;
      Sink sink;
      // With signed true and encrypted false as set above, only the signer-only branch runs.
      if (signed && options.encrypted) {
         Sink signer = options.createSigner(core, session, signingContext);
         String deviceId;
         // A missing session or a null device id is tagged as "unknown".
         if (session == null) {
            deviceId = "unknown";
         } else {
            deviceId = session.deviceId;
            if (deviceId == null) {
               deviceId = "unknown";
            }
         }

         Sink[] sinks = {signer, new TaggedSink(deviceId)};
         sink = new CompositeSink(sinks);
      } else if (signed) {
         sink = options.createSigner(core, session, signingContext);
      } else if (options.encrypted) {
         String deviceId;
         if (session == null) {
            deviceId = "unknown";
         } else {
            deviceId = session.deviceId;
            if (deviceId == null) {
               deviceId = "unknown";
            }
         }

         sink = new TaggedSink(deviceId);
      } else {
         sink = new NoopSink();
      }

      RequestHeaders headers = new RequestHeaders(sink);
      headers.add("flavor", "live");
      headers.add("build_type", "release");
      headers.add("device", "Android");
      return headers;
   }
}

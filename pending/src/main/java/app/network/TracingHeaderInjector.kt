package app.network

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import app.iteration.IteratorBuilder
import app.ranges.RangeSource
import app.sets.TracingStyle
import java.io.Serializable
import kotlin.jvm.internal.Ref.ObjectRef
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * Both fields are typed Any and cast on use, so each method needs its own types: Params and Int
 * for iteration, Request.Builder and ObjectRef for headers, two Strings for subscribe.
 */
class TracingHeaderInjector(
    @JvmField val request: Any,
    @JvmField val headersToRemove: Serializable,
) : RangeSource.IteratorProvider, SingleOnSubscribe<Any> {

    override fun createIterator(from: Int, to: Int): Iterator<*> {
        return IteratorBuilder.build(null, from, to, 8, request as PagedSource.Params, headersToRemove as Int);
    }

    fun addTracingHeader(v: String, v2: String) {
        // The ObjectRef's element is read at each style check, so a set placed in it after
        // construction still applies.
        val allowedTracingStyles = this.headersToRemove as ObjectRef<*>;
        val builder = this.request as Request.Builder;
        builder.e(v);
        // Tracing headers are only added when their style is enabled; any other header is added as is.
        when(v) {
            "x-datadog-origin", "x-datadog-parent-id", "x-datadog-sampling-priority", "x-datadog-trace-id" -> {
                if ((allowedTracingStyles.element as Set<*>).contains(TracingStyle.DATADOG)) {
                    builder.a(v, v2);
                }
            }
            "X-B3-TraceId", "X-B3-SpanId", "X-B3-Sampled" -> {
                if ((allowedTracingStyles.element as Set<*>).contains(TracingStyle.B3MULTI)) {
                    builder.a(v, v2);
                }
            }
            "b3" -> {
                if ((allowedTracingStyles.element as Set<*>).contains(TracingStyle.B3)) {
                    builder.a(v, v2);
                }
            }
            "traceparent" -> {
                if ((allowedTracingStyles.element as Set<*>).contains(TracingStyle.TRACECONTEXT)) {
                    builder.a(v, v2);
                }
            }
            else -> builder.a(v, v2);
        };
    }

    @Throws(JSONException::class)
    override fun subscribe(result: SingleEmitter<Any>) {
        val json = JSONObject();
        // Here request must hold the id string and headersToRemove the account event id.
        json.put("id", this.request as String);
        json.put("status", "error");
        json.put("msg", "Rejected by Authenticated User");
        json.put("userAccountEventId", this.headersToRemove as String);
        // The reply is always the same error payload; only id and userAccountEventId vary.
        result.onSuccess(json);
    }
}

// Stand-in for Datadog's AndroidTracer (com.datadog.android.tracing.AndroidTracer): an OpenTracing tracer that
// records nothing (spans are OpenTracing's no-op spans); the builder keeps the settings the app gives it.
package com.datadog.android.tracing;

import io.opentracing.Scope;
import io.opentracing.ScopeManager;
import io.opentracing.Span;
import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.noop.NoopTracerFactory;
import io.opentracing.propagation.Format;

public final class AndroidTracer implements Tracer {
    public final int partialFlushThreshold;
    private final Tracer delegate = NoopTracerFactory.create();

    AndroidTracer(int partialFlushThreshold) {
        this.partialFlushThreshold = partialFlushThreshold;
    }

    @Override
    public ScopeManager scopeManager() {
        return delegate.scopeManager();
    }

    @Override
    public Span activeSpan() {
        return delegate.activeSpan();
    }

    @Override
    public Scope activateSpan(Span span) {
        return delegate.activateSpan(span);
    }

    @Override
    public SpanBuilder buildSpan(String operationName) {
        return delegate.buildSpan(operationName);
    }

    @Override
    public <C> void inject(SpanContext spanContext, Format<C> format, C carrier) {
        delegate.inject(spanContext, format, carrier);
    }

    @Override
    public <C> SpanContext extract(Format<C> format, C carrier) {
        return delegate.extract(format, carrier);
    }

    @Override
    public void close() {
        delegate.close();
    }

    public static final class Builder {
        private int partialFlushThreshold = 5;

        public Builder setPartialFlushThreshold(int threshold) {
            this.partialFlushThreshold = threshold;
            return this;
        }

        public AndroidTracer build() {
            return new AndroidTracer(partialFlushThreshold);
        }
    }
}

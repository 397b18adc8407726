/*
 * Lets a bitmap encoder handle a BitmapDrawable by wrapping the drawable's bitmap in a
 * BitmapResource backed by the pool and passing that on. The constructor decides the field types:
 * the pool-and-encoder form serves encode and getEncodeOptions, while the list form stores the
 * list and an empty set for getList and getSet.
 */
package app.descriptors

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.bitmap.BitmapEncoder
import app.bitmap.BitmapResource
import app.load.EncodeStrategy
import app.load.Options
import app.load.ResourceEncoder
import app.pool.BitmapPool
import app.resource.Resource
import java.io.File

class ResourceEncoderAdapter : ResourceEncoder<BitmapDrawable> {
    /**
     * Holds either a BitmapPool or a List, depending on the constructor. Each method casts it, so
     * only the methods that match the constructor used will work.
     */
    @JvmField val items: Any
    @JvmField val encoder: Any

    constructor(items: BitmapPool, encoder: BitmapEncoder) {
        this.items = items
        this.encoder = encoder
    }

    constructor(items: List<*>) {
        this.items = items
        this.encoder = emptySet<Any>()
    }

    fun getList(): List<*> {
        return this.items as List<*>;
    }

    override fun getEncodeOptions(v: Options): EncodeStrategy {
        return (this.encoder as ResourceEncoder<*>).getEncodeOptions(v);
    }

    override fun encode(v: Resource<BitmapDrawable>, v1: File, v2: Options): Boolean {
        val drawable = v.get().bitmap;
        val varBitmapPool = this.items as BitmapPool;
        val bitmapResource = BitmapResource(varBitmapPool, drawable);
        return (this.encoder as ResourceEncoder<Bitmap>).encode(bitmapResource, v1, v2);
    }

    fun getEmptyList(): List<*> {
        return emptyList<Any>();
    }

    fun getSet(): Set<*> {
        return this.encoder as Set<*>;
    }
}

/*
 * An immutable rectangle given by its four edges, with value equality and a readable string form.
 * equals compares each edge in turn and stops at the first difference. hashCode mixes the same
 * four fields with the multiplier 31, so equal rectangles hash equally.
 */
package graphics.geometry

class Rect2(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Rect2) return false

        if (!left.equals(other.left)) return false
        if (!top.equals(other.top)) return false
        if (!right.equals(other.right)) return false
        if (!bottom.equals(other.bottom)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String {
        // Each edge goes through FloatFormatter at one decimal place; e.g. Rect2(0f, 0f, 10.25f,
        // 5f) prints "Rect.fromLTRB(0.0, 0.0, 10.3, 5.0)", since 102.5 rounds up to 103.
        return "Rect.fromLTRB(${FloatFormatter.formatFloat(left)}, ${FloatFormatter.formatFloat(top)}, ${FloatFormatter.formatFloat(
            right
        )}, ${FloatFormatter.formatFloat(bottom)})"
    }
}

package evaluator

/** The callers of this package name the one code-window evaluator. */
typealias StrengthEvaluator = strength.StrengthEvaluator

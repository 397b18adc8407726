package state

/** What the code screen shows: progress, a verified code, a refused code or another failure. */
sealed class ValidationProgressState {
    data class Loading(val isLoading: Boolean) : ValidationProgressState()

    data class Verified(val code: Int) : ValidationProgressState()

    data class InvalidCode(val error: String) : ValidationProgressState()

    data class Failure(val message: String) : ValidationProgressState()
}

typealias ValidationState = ValidationProgressState

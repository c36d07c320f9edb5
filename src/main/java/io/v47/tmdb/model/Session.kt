/*
 * Models a session as one of two kinds, each carrying an id string; property returns a fixed label
 * that differs per kind.
 */
package io.v47.tmdb.model

/**
 * Because this is sealed, a `when` over `Session` is exhaustive with only the `Id` and `Guest`
 * branches.
 */
sealed interface Session {
    val id: String
    val property: String

    data class Id @JvmOverloads constructor(
        override val id: String,
    ) : TmdbType(), Session {
        override val property: String
            get() = "session_id"
    }

    data class Guest @JvmOverloads constructor(
        override val id: String,
    ) : TmdbType(), Session {
        override val property: String
            get() = "guest_session_id"
    }

}

/*
 * Empty base class extended by Keyword, KeywordMovies and its Movie.
 */
package io.v47.tmdb.model

abstract class TmdbType

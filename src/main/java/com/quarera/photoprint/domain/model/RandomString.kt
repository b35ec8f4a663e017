package com.quarera.photoprint.domain.model

/** A string of the given length, each character drawn at random from the given characters. */
fun randomString(length: Int, characters: String): String =
    (1..length).map { characters.random() }.joinToString("")

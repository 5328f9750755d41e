/*
 * Hands the note to the repository's update; call from a coroutine.
 */
package com.vallabex.presenter.view.search

suspend fun NoteViewModel.updateNote(note: Note) {
    repository.updateNote(note)
}

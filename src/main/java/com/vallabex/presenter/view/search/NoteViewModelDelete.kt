/*
 * Hands the note to the repository's delete; call from a coroutine.
 */
package com.vallabex.presenter.view.search

suspend fun NoteViewModel.deleteNote(note: Note) {
    repository.deleteNote(note)
}

/*
 * Hands the note to the repository's save; call from a coroutine.
 */
package com.vallabex.presenter.view.search

suspend fun NoteViewModel.insertNote(note: Note) {
    repository.saveNote(note)
}

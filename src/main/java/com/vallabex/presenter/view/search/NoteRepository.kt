/*
 * Declares an empty class with no fields, state or behavior.
 */
package com.vallabex.presenter.view.search

class NoteRepository {
}

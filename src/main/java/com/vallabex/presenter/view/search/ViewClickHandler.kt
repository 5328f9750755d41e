/*
 * Routes a click to one of the activity's handlers by the action code fixed at construction,
 * passing the clicked view along.
 */
package com.vallabex.presenter.view.search

import android.view.View

class ViewClickHandler(private val activity: SearchActivityNew,
                       private val action: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        when(action){
            // Codes 0 and 1 both open map selection.
            0 ->{
                activity.selectFromMap(view)
            }
            1 ->{
                activity.selectFromMap(view)
            }
            // Code 2 goes back through onBackPressed.
            2 ->{
                activity.onBackPressed()
            }
            // Codes 3 to 5 call tappedHome; 6, 7 and any other value call tappedWork.
            3 ->{
                activity.tappedHome(view)
            }
            4 ->{
                activity.tappedHome(view)
            }
            5 ->{
                activity.tappedHome(view)
            }
            6 ->{
                activity.tappedWork(view)
            }
            7 ->{
                activity.tappedWork(view)
            }
            else ->{
                activity.tappedWork(view)
            }
        }
    }
}

/*
 * Lists tasks for the checked-out location and sets a coloured status icon on each row. At
 * construction it reads the location id, group and group split from the check_out preferences and
 * looks up that location's record. For each row, getView sets the name, with a red asterisk for
 * compulsory tasks on the task and add-location pages, and then setLocationTaskAlert reloads the
 * task and its stored answers to choose the icon colour. The rule for which tasks count as
 * specific to this location lives in a field that persists between rows.
 */
package com.ixnorex.georep.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.ImageViewCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorex.georep.R;
import com.ixnorex.georep.geo_rep_applevel.Constants;
import com.ixnorex.georep.geo_rep_applevel.Singleton;
import com.ixnorex.georep.model.CompulsoryTaskModel;
import com.ixnorex.georep.model.MapAndCartLocationsModel;
import com.ixnorex.georep.model.MapDataObject;
import com.ixnorex.georep.model.StoreTaskAnswerModel;
import com.ixnorex.georep.model.Task;
import com.ixnorex.georep.model.TaskModel;

import java.util.ArrayList;
import java.util.Arrays;

public class TaskAdapter extends BaseAdapter {
    ArrayList<Task> tasksarray;
    private static LayoutInflater inflater = null;
    Context context;
    TaskModel taskModel;
    StoreTaskAnswerModel storeTaskAnswerModel;
    MapAndCartLocationsModel mapAndCartLocationsModel;
    CompulsoryTaskModel compulsoryTaskModel;
    /**
     * Overwritten by setLocationTaskAlert with each reloaded task; getView uses its own local task
     * instead.
     */
    Task task;
    int location_id_sharedprefernce;
    String group = "", group_split = "";
    MapDataObject mapDataObject;
    /**
     * Set to 1 when the current task is aimed at this location, group, split or location type.
     */
    int global_specific_task = 0;

    public TaskAdapter(Activity activity, ArrayList<Task> tasksarray) {
        this.context = activity;
        compulsoryTaskModel = new CompulsoryTaskModel(context);
        this.tasksarray = tasksarray;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

         task = new Task();
         taskModel = new TaskModel(context);
        storeTaskAnswerModel = new StoreTaskAnswerModel(context);
        SharedPreferences pref = context.getSharedPreferences(Constants.check_out, Context.MODE_PRIVATE);
       // 0 is the default when no location is checked out; the assignment check below is skipped
       // in that case.
       location_id_sharedprefernce = pref.getInt("location_id", 0);
       group = pref.getString("group", "");
       group_split = pref.getString("group_split", "");
        mapAndCartLocationsModel = new MapAndCartLocationsModel(context);
        mapDataObject = mapAndCartLocationsModel.getLocationByLocationId(location_id_sharedprefernce);
    }

    @Override
    public int getCount() {
        return tasksarray.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Task.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams") public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        final Task task = tasksarray.get(position);

        // A new row is inflated on every call; convertView is never reused, so the holder tag is
        // not read back here.
        final View rowView = inflater.inflate(R.layout.task_row_layout, null);
        holder = new Holder();
        holder.tname = (TextView) rowView.findViewById(R.id.task);
        holder.tcount = (TextView) rowView.findViewById(R.id.taskquestioncount);
        holder.taskStatusImage = (ImageView) rowView.findViewById(R.id.task_status);
        Typeface drawerTypeface1 = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        holder.tname.setTypeface(drawerTypeface1);

        rowView.setTag(holder);
        if(Singleton.TaskPage == "TaskPage"|| Singleton.TaskPage ==  Constants.FROM_ADDLOCATION){

            // Only the text "1" marks a task as compulsory; it gets a red " *" after its name.
            if (task.getCompulsory().equals("1") || task.getCompulsory() == "1") {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String aux = " *";
                SpannableString spanString = new SpannableString(aux);
                spanString.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
                builder.append(String.valueOf(task.getTask_name()));
                builder.append(spanString);
                holder.tname.setText(builder, TextView.BufferType.SPANNABLE);

            } else {
                holder.tname.setText(task.getTask_name());
            }
            holder.tcount.setText(task.getTask_count());

        }else {

            holder.tname.setText(task.getTask_name());
            holder.tcount.setText(task.getTask_count());

        }
        setLocationTaskAlert( task.getTask_id(), holder.taskStatusImage);
        return rowView;
    }

    private void setLocationTaskAlert(int task_id, ImageView imageView) {
        // Hidden first, so the icon only appears when one of the branches below shows it.
        imageView.setVisibility(View.INVISIBLE);
        String location_type = "";
        if(mapDataObject != null && mapDataObject.getLocation_type() != null){
            location_type = mapDataObject.getLocation_type();
        }

        // Reloads the task by id for this location and group; the assignment, group, group split
        // and location type lists below come from this copy.
        task = taskModel.getLocationBasedTaskByTaskId(location_id_sharedprefernce, group, task_id);

        ArrayList<String> answers = storeTaskAnswerModel.getAnsersByTaskId(task_id);

        // Each list is comma-separated and matched exactly after splitting, so a space next to a
        // comma stops a match; an empty string splits to a single empty entry.
        String[] assignment_array = task.getAssignment().split(",");
        String[] groupArray = task.getGroup().split(",");
        String[] groupSplitArray = task.getGroup_split().split(",");
        String[] locationTypeArray = task.getLocationType().split(",");

        if(location_id_sharedprefernce !=0) {
            // Example: location id 12 and assignment "5,12" give ["5","12"], which contains "12",
            // so the task counts as specific.
            if (Arrays.asList(assignment_array).contains(String.valueOf(location_id_sharedprefernce))) {
                global_specific_task = 1;
            }
        }

        if(group != "" && !group.equals("")) {
            if (Arrays.asList(groupArray).contains(String.valueOf(group))) {
                global_specific_task = 1;
            }
        }

        if(!location_type.isEmpty()) {
            if (Arrays.asList(locationTypeArray).contains(String.valueOf(location_type))) {
                global_specific_task = 1;
            }
        }

        // A compulsory task with all four lists empty counts as specific, since it applies
        // everywhere.
        if(assignment_array.length ==1 && groupArray.length == 1 && groupSplitArray.length == 1 && locationTypeArray.length == 1
                && assignment_array[0].equals("") && groupArray[0].equals("") && groupSplitArray[0].equals("") && locationTypeArray[0].equals("")
                && task.getCompulsory().equals("1")){
            global_specific_task = 1;
        }

        if(group_split != "" && !group_split.equals("")) {
            if (Arrays.asList(groupSplitArray).contains(String.valueOf(group_split))) {
                global_specific_task = 1;
            }
        }

        // For a specific compulsory task: status 1 with answers gives yellow, status 1 without
        // answers gives primary_dark, and status 0 gives green. For a specific optional task,
        // status 1 without answers stays hidden.
        if(global_specific_task == 1){
            if(task.getCompulsory().equals("1")){
                if(task.getStatus()==1) {
                    if(answers.size() > 0) {
                        imageView.setVisibility(View.VISIBLE);
                        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(context.getResources().getColor(R.color.task_status_yellow)));
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(context.getResources().getColor(R.color.primary_dark)));
                    }
                } else if(task.getStatus()==0){
                    imageView.setVisibility(View.VISIBLE);
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(context.getResources().getColor(R.color.task_status_green)));
                }
            } else if(task.getCompulsory().equals("0")) {
                if(task.getStatus()==1) {
                    if(answers.size() > 0) {
                        imageView.setVisibility(View.VISIBLE);
                        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(context.getResources().getColor(R.color.task_status_yellow)));
                    }
                } else if(task.getStatus()==0){
                    imageView.setVisibility(View.VISIBLE);
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(context.getResources().getColor(R.color.task_status_green)));
                }
            }
            // Resetting here means the flag is always 0 by the time the checks below run, and it
            // never carries over to the next row.
            global_specific_task = 0;
        }

        // Optional tasks, specific or not, get yellow when status 1 has answers and green when
        // status is 0.
        if(task.getCompulsory().equals("0")){
            if(task.getStatus()==1) {
                if(answers.size() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(context.getResources().getColor(R.color.task_status_yellow)));
                }
            } else if(task.getStatus()==0){
                imageView.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(context.getResources().getColor(R.color.task_status_green)));
            }
        }

        // Compulsory tasks repeat the same yellow and green choices without the primary_dark case.
        // So a compulsory task with status 1 and no answers shows primary_dark only when it counts
        // as specific, and stays hidden otherwise.
        if(global_specific_task != 1 && task.getCompulsory().equals("1")) {
            if (task.getStatus() == 1) {
                if (answers.size() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(context.getResources().getColor(R.color.task_status_yellow)));
                }
            } else if (task.getStatus() == 0) {
                imageView.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(context.getResources().getColor(R.color.task_status_green)));
            }
        }
    }


    public class Holder {
        TextView tname, tcount;
        Button checkin;
        ImageView taskStatusImage;
    }


}

/*
 * Operations on the task table: write one row, clear every row, and read rows by status either
 * once or as LiveData.
 */
package video.bestapp.editor.Database.dao;

import android.arch.lifecycle.LiveData;

import java.util.List;

import video.bestapp.editor.model.TaskModel;

public interface TaskDao {
    void insert(TaskModel taskModel);

    void update(TaskModel taskModel);

    void delete(TaskModel taskModel);

    void deleteAll();

    LiveData<List<TaskModel>> observeByStatus(int status);

    List<TaskModel> getByStatus(int status);
}
